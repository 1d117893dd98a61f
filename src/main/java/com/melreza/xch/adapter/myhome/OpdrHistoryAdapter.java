/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.melreza.xch.adapter.myhome;

public class OpdrHistoryAdapter {

}
