/*
 * Holds a retailer's id, name and website, all as required strings.
 */
package valdetor.gateway.fragment

import valdetor.gateway.type.Retailer

data class RetailerFragment(
  val id: String,
  val name: String,
  val website: String,
) : Retailer.Data
