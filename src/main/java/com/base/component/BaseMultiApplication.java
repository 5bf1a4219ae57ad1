package com.base.component;

import com.seldenia.base.BaseApp;

/**
 * The application of the host and of every module: the host builds each module's one by name and
 * passes the three init phases of BaseApp on to it.
 */
public abstract class BaseMultiApplication extends BaseApp {
}
