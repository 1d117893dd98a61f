// Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow, not served): the base of table models.
package com.raizlabs.android.dbflow.structure;

public class BaseModel {
}
