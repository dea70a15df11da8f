/*
 * Eight colour names, visible only within this package.
 */
package com.galritor.commboards.models;

enum ColorEnum {
    WHITE, PURPLE, GREY, YELLOW, GREEN, DARK_GREEN, RED, BLUE
}
