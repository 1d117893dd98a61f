// Stand-in for the vendor's BLE elevator SDK QR-code builder (unpublished). The controller's real
// code format is not known here; the stand-in writes the fields as one comma-separated text.
package com.alroza.blue.newblueapi;

public class QRCodeUtil {
    public static String createNewQRcode(String createTime, String tokenValidityStart, String lockUpdateNum,
                                         String lockType, String reservedBit, String certId, String digPin,
                                         String pinAutyTyp, String certTyp, String authLevel, String maxAccessNum) {
        String[] fields = {createTime, tokenValidityStart, lockUpdateNum, lockType, reservedBit, certId, digPin,
                pinAutyTyp, certTyp, authLevel, maxAccessNum};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(fields[i] == null ? "" : fields[i]);
        }
        return sb.toString();
    }
}
