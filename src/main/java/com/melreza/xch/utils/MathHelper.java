package com.melreza.xch.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting with two decimals.
 */
public class MathHelper {

    public static final MathHelper INSTANCE = new MathHelper();

    private MathHelper() {
    }

    /**
     * An amount in fen shown in yuan, e.g. 1550 gives "15.50".
     */
    public String formatMoney(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * An amount already in yuan, e.g. 12.5 gives "12.50".
     */
    public String formatMoneyDoubleY(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
