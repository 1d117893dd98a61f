/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

class DealRecordDataHelper {
}
