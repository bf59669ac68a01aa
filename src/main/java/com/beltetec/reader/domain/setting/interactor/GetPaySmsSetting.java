package com.beltetec.reader.domain.setting.interactor;

/**
 * Interactor for the SMS payment setting. The presenters that take it never call it, so it
 * declares no methods.
 */
public interface GetPaySmsSetting {
}
