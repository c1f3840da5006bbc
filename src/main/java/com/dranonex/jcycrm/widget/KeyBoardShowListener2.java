package com.dranonex.jcycrm.widget;

/** Keyboard-visibility helper field of CustomerFragment. */
public class KeyBoardShowListener2 {
}
