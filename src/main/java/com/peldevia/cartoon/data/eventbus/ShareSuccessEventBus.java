/*
 * Event object for a completed share. It holds a type and a scene string, which the two check
 * methods compare against fixed scene names.
 */
package com.peldevia.cartoon.data.eventbus;

public class ShareSuccessEventBus {

    private String type;
    private String currentShareScene; //分享到微信或者微信朋友圈  wxsession,wxtimeline

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrentShareScene() {
        return currentShareScene;
    }

    public void setCurrentShareScene(String currentShareScene) {
        this.currentShareScene = currentShareScene;
    }

    /**
     * currentShareScene must be set before either check is called, or equals throws
     * NullPointerException. wxtimeline passes both checks; wxsession passes only this one.
     */
    public boolean isWeixin() {
        return currentShareScene.equals("wxsession") || currentShareScene.equals("wxtimeline");
    }

    public boolean isPengyouquan() {
        return currentShareScene.equals("wxtimeline");
    }

}
