/*
 * Maps the obj array to PhoneNumber entries and offers them either as objects or as plain phone
 * strings.
 */
package com.melreza.xch.bean.common;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckInputContactResponse extends BaseResponse {

    @SerializedName("obj")
    private List<PhoneNumber> numbers;

    public List<PhoneNumber> getPhoneNumbers() {
        return numbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> numbers) {
        this.numbers = numbers;
    }

    /**
     * Builds a new list on each call in stored order: phones A and B give [A, B], a null phone is
     * added as null, an empty obj gives an empty list, and a missing obj gives null.
     */
    public List<String> getNumbers() {
        List<String> list = new ArrayList<>();
        if (numbers != null) {
            for (PhoneNumber number : numbers) {
                list.add(number.getPhone());
            }
        } else {
            return null;
        }
        return list;
    }

    public static class PhoneNumber {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
