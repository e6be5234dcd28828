/*
 * Declares GetPreview as a class with no members.
 */
package com.syberel.post;

public class GetPreview {
}
