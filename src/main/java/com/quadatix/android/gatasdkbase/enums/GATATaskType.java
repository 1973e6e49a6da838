/*
 * Lists task kinds; new constants belong at the end to keep stored ordinals.
 */
package com.quadatix.android.gatasdkbase.enums;

/** The kind of a task; its ordinal is what is stored. */
public enum GATATaskType {
	GATA_GuideLine,
	GATA_MainLine,
	GATA_BranchLine,
	GATA_Daily,
	GATA_Activity,
	GATA_Other
}
