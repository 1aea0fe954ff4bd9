package com.jalrenix.v3.activity;

/**
 * Receives the referral code that CustomScannerActivity read from a referral QR link.
 */
public interface CustomScannerActivityDelegate {
    void setReferralCode(String code);
}
