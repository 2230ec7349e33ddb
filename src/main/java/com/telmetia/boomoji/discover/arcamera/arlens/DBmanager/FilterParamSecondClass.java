/*
 * Declares no members; FilterParamMainClass holds one instance.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

public class FilterParamSecondClass {
}
