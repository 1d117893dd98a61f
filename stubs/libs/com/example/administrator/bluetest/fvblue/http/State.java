// Stand-in for the door-lock vendor's SDK (unpublished): the result (code, message) of a location
// request, made with State.Builder.
package com.example.administrator.bluetest.fvblue.http;

public class State {
    private final int code;
    private final String msg;

    private State(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static class Builder {
        private int code;
        private String msg;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMSG(String msg) {
            this.msg = msg;
            return this;
        }

        public State build() {
            return new State(code, msg);
        }
    }
}
