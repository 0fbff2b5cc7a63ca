/*
 * Aliases that let the elder search screen use the search screen's listener classes under its own
 * names. Each alias is the same class, so changing a search listener changes both screens.
 */
package app.mobile.core.onecard.ui.activity

import common.onecard.app.module.ui.listener.SearchEditorActionListener
import common.onecard.app.module.ui.listener.SearchHotItemClickListener
import common.onecard.app.module.ui.listener.SearchLocalItemClickListener
import common.onecard.app.module.ui.listener.SearchResultItemClickListener
import common.onecard.app.module.ui.listener.SearchToolbarListener

// The elder search screen's listeners: those of the search screen, which serve both.
typealias EditorActionListener = SearchEditorActionListener
/**
 * An alias adds no new type; an object under either name is of one class.
 */
typealias HotItemClickListener = SearchHotItemClickListener
typealias LocalItemClickListener = SearchLocalItemClickListener
typealias ResultItemClickListener = SearchResultItemClickListener
typealias SearchBackListener = SearchToolbarListener
