/*
 * Verification component with the same shape as the demo one. It is scoped to VerificationScope
 * and draws every binding from AppComponent; annotation order has no effect.
 */
package ru.obretec.mobile.ebs.di.component.verification

import dagger.Component
import ru.obretec.mobile.ebs.di.component.app.AppComponent
import ru.obretec.mobile.ebs.di.scope.verification.VerificationScope

@Component(dependencies = [AppComponent::class])
@VerificationScope
interface NoneVerificationComponent : IVerificationComponent {
    @Component.Builder
    interface Builder {
        /**
         * Required before build; the generated builder throws otherwise.
         */
        fun setAppComponent(appComponent: AppComponent): Builder
        fun build(): NoneVerificationComponent
    }
}
