/*
 * Empty public class that declares no fields or methods.
 */
package com.telmetia.boomoji;

public class Test {

}
