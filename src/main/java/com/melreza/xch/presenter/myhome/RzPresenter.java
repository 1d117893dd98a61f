/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.melreza.xch.presenter.myhome;

public class RzPresenter {
}
