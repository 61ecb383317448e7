package valdetor.gateway.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import valdetor.gateway.fragment.selections.UnlockFragmentSelections
import valdetor.gateway.type.GraphQLString
import valdetor.gateway.type.Unlock

// @generated

public object UnlocksQuerySelections {
  private val __unlocks: List<CompiledSelection> = listOf(
            CompiledField.Builder(
              "__typename",
              GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
              typeCondition = "Unlock",
              possibleTypes = listOf("UnlockByCode", "UnlockByInAppPurchase", "UnlockBySubscription", "UnlockDirect", "UnlockTemp")
            ).selections(
              selections = UnlockFragmentSelections.__root
            ).build()
        )

  public val __root: List<CompiledSelection> = listOf(
            CompiledField.Builder(
              "unlocks",
              Unlock.type.notNull().list().notNull()
            ).selections(__unlocks)
            .build()
        )
}
