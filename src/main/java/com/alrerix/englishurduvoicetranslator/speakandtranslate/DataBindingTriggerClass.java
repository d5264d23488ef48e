/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.alrerix.englishurduvoicetranslator.speakandtranslate;

public class DataBindingTriggerClass {
}
