/*
 * Carries no data; GradeViewBinder binds each instance to a row.
 */
package com.telmetia.boomoji.greeting.creation.main;

public class Grade {}
