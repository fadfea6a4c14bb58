/*
 * Lists the mobile operators known to the subscription code, one constant per operator and market.
 */
package com.ralrirex.cricket.Subscription;

public enum TelcoEnum {
    zain,
    stc,
    mobily,
    ooredoo,
    ufone,
    mobilink,
    zain_bh,
    zain_kw,
    viva_kw,
    etisalat_uae,
    virgin,
    du_uae,
    ooredoo_kuwait,
    batelco_bh,
    dialog_sl,
    ooredoo_kw
}
