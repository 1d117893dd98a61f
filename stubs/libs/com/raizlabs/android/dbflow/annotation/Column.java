// Stand-in for DBFlow's @Column (com.raizlabs.android.dbflow, not served). The columns themselves come
// from the model's hand-kept *_Table adapter, so this is only a marker.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Column {
}
