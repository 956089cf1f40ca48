// Plain stand-in for Getui's GTCmdMessage (com.igexin.sdk, not served): the result of a push command.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
