/*
 * Holds one card-swipe record as four strings that start as null. The public fields and their
 * getters and setters use the same storage, and nothing here checks or converts the time or count
 * text.
 */
package com.inuker.bluetooth.library.base;

/**
 * @Description：刷卡记录
 */
public class CardLog {
    public String PhoneMac;//手机标识
    public String CardTime;//刷卡时间
    public String Count;//刷卡计数
    public String Type;//刷卡类型
    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getCardTime() {
        return CardTime;
    }

    public void setCardTime(String cardTime) {
        CardTime = cardTime;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
