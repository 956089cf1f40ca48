// Plain stand-in for the GDT (Tencent ads) action SDK's GDTAction (com.qq.gdt.action, not served): conversion actions
// are not reported anywhere; the call only returns.
package com.qq.gdt.action;

public class GDTAction {
    private GDTAction() {
    }

    public static void logAction(String actionType) {
    }
}
