// Stand-in for the jzxiang time picker's field set (com.jzxiang.pickerview, not served).
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
