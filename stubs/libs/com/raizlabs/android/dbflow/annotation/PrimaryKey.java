// Stand-in for DBFlow's @PrimaryKey (com.raizlabs.android.dbflow, not served). A marker: the key is
// declared in the *_Table adapter's creation query.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
