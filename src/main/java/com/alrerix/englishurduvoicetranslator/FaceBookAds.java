package com.alrerix.englishurduvoicetranslator;

/**
 * Only its type is used, for the screens' mFacebookAds field.
 */
public class FaceBookAds {
}
