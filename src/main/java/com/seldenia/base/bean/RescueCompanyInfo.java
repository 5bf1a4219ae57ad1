package com.seldenia.base.bean;

import java.io.Serializable;

/** A rescue company shown in a popup. */
public class RescueCompanyInfo implements Serializable {
}
