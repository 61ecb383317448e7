// Stand-in for Fetch2's download block type (com.tonyodev.fetch2core.DownloadBlock): the stand-in Fetch downloads each file in one piece and reports no blocks.
package com.tonyodev.fetch2core

interface DownloadBlock
