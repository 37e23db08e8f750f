/*
 * Keeps a process-wide static set of fragment tags: addFragmentTag records a tag (duplicates
 * collapse) and checkFragmentTag reports whether it was recorded.
 */
package com.dorravo.feiba.utils;

import java.util.HashSet;

public class FragmentHelp {
	public static HashSet<String> noParentTitleFragmentTags = new HashSet<String>();

	public static void addFragmentTag(String fragmantTag) {
		noParentTitleFragmentTags.add(fragmantTag);
	}

	public static boolean checkFragmentTag(String fragmantTag) {
		if (noParentTitleFragmentTags.contains(fragmantTag)) {
			return true;
		}
		return false;
	}
}
