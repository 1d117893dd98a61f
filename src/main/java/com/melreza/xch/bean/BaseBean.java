/*
 * Empty serializable base type that adds no fields or methods beyond Serializable.
 */
package com.melreza.xch.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
