package com.autonavi.amapauto.jni.issueclusion;

/**
 * The details shown in an issue popup.
 */
public class IssuePopupInfoDetail {
}
