// Stand-in for the linphone SIP library's Reason (not served; see LinphoneCore): why a call or a
// registration failed.
package org.linphone.core;

public enum Reason {
    None, BadCredentials, Unauthorized, IOError, Declined, NotFound, Media
}
