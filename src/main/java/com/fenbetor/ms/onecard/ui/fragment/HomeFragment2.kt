package com.fenbetor.ms.onecard.ui.fragment

/** The elder main screen's home tab: the elder home page. */
typealias HomeFragment2 = ElderNewFragment
