package com.melreza.xch.bean.common;

import java.util.List;

/**
 * A phone-book entry to write into the system contacts: a name and its numbers.
 */
public class Contact {

    private String name;
    private List<String> numbers;

    public Contact(String name, List<String> numbers) {
        this.name = name;
        this.numbers = numbers;
    }

    public String getName() {
        return name;
    }

    public List<String> getNumbers() {
        return numbers;
    }
}
