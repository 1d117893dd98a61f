// Stand-in for the intercom vendor's SIP account settings (com.sipphone.sdk, unpublished): the
// accounts are the running core's proxy configs.
package com.sipphone.sdk;

import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;

public class SipCorePreferences {

    private static final SipCorePreferences INSTANCE = new SipCorePreferences();

    public static SipCorePreferences instance() {
        return INSTANCE;
    }

    private LinphoneProxyConfig account(int index) {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null) {
            return null;
        }
        LinphoneProxyConfig[] list = lc.getProxyConfigList();
        return index >= 0 && index < list.length ? list[index] : null;
    }

    public int getAccountCount() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        return lc == null ? 0 : lc.getProxyConfigList().length;
    }

    public String getAccountUsername(int index) {
        LinphoneProxyConfig cfg = account(index);
        if (cfg == null) {
            return null;
        }
        String uri = cfg.getAddress().asStringUriOnly();
        return uri.substring("sip:".length(), uri.lastIndexOf('@'));
    }

    public String getAccountDomain(int index) {
        LinphoneProxyConfig cfg = account(index);
        return cfg == null ? null : cfg.getDomain();
    }

    public void deleteAccount(int index) {
        LinphoneProxyConfig cfg = account(index);
        if (cfg == null) {
            return;
        }
        LinphoneCore lc = SipCoreManager.getLc();
        LinphoneAuthInfo auth = lc.findAuthInfo(cfg.getIdentity(), cfg.getRealm(), cfg.getDomain());
        if (auth != null) {
            lc.removeAuthInfo(auth);
        }
        lc.removeProxyConfig(cfg);
    }
}
