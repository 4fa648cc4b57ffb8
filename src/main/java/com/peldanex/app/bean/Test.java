/*
 * Declares an empty class with no fields or methods.
 */
package com.peldanex.app.bean;

public class Test {
}
