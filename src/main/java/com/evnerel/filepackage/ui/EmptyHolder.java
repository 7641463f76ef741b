/*
 * Declares the empty class EmptyHolder, which has no fields or methods.
 */
package com.evnerel.filepackage.ui;

class EmptyHolder {
}
