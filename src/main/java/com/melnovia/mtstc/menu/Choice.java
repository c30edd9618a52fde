/*
 * Names the picker control a press hit, checked again on release.
 */
package com.melnovia.mtstc.menu;

enum Choice {
	
	Close, Boy, Girl;
}
