/*
 * Declares a final class with no members, so it holds no behavior.
 */
package com.fenratec.salestrendz.Utills;

public final class BackportUtils {
}
