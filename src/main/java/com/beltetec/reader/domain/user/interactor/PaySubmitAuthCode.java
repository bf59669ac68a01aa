package com.beltetec.reader.domain.user.interactor;

/**
 * Interactor that submits the auth code of an SMS payment. The presenters that take it never call
 * it, so it declares no methods.
 */
public interface PaySubmitAuthCode {
}
