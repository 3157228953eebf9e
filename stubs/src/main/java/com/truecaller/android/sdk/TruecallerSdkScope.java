// Stand-in for the Truecaller SDK (a sign-in service no registry serves).
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    final Context context;
    final ITrueCallback callback;

    private TruecallerSdkScope(Builder builder) {
        context = builder.context;
        callback = builder.callback;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * This and the next three ignore their argument; Truecaller's builder keeps them as
         * consent-screen settings.
         */
        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public Builder sdkOptions(int sdkOptions) {
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
