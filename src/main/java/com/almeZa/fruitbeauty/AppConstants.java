/*
 * Final, empty class: it declares no fields or methods and cannot be subclassed.
 */
package com.almeZa.fruitbeauty;

public final class AppConstants {
}
