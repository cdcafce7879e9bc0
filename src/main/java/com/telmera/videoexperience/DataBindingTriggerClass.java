/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.telmera.videoexperience;

public class DataBindingTriggerClass {
}
