/*
 * Contract for view holders that bind one item of any type.
 */
package com.quarorex.android.dating.impl;

public interface ViewHolderImpl {
	abstract <E> void setData(E item);
}
