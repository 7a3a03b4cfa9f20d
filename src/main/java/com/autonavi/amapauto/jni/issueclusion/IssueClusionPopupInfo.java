/*
 * Plain holder for issue popup state: flags, a detail object and solution texts.
 */
package com.autonavi.amapauto.jni.issueclusion;

import java.util.List;

public class IssueClusionPopupInfo {
    public boolean isNeedPopup;
    public boolean isViewedAnswer;
    public IssuePopupInfoDetail issuePopupInfoDetail;
    public List<String> listSolution;
}
