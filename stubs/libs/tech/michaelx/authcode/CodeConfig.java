// Stand-in for AuthCode's settings (tech.michaelx.authcode, not served): code length and a text the
// SMS body must contain.
package tech.michaelx.authcode;

public class CodeConfig {

    private int codeLength = 6;
    private String smsBodyContains;

    public int getCodeLength() {
        return codeLength;
    }

    public String getSmsBodyContains() {
        return smsBodyContains;
    }

    public static class Builder {

        private final CodeConfig config = new CodeConfig();

        public Builder codeLength(int length) {
            config.codeLength = length;
            return this;
        }

        public Builder smsBodyContains(String text) {
            config.smsBodyContains = text;
            return this;
        }

        public CodeConfig build() {
            return config;
        }
    }
}
