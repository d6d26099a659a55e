/*
 * Declares no members, and being final it cannot be subclassed.
 */
package com.melvinor.real3d.calculator;

public final class Constants {
}
