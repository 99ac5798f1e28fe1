package roro.stellar.manager.ui.features.terminal

import android.content.Context
import roro.stellar.CommandRecord
import roro.stellar.manager.db.AppDatabase

/** Replaces the saved commands with [commands], in list order. */
suspend fun saveCommands(context: Context, commands: List<CommandItem>) {
    val dao = AppDatabase.get(context).commandDao()
    dao.deleteAll()
    dao.insertAll(commands.map { CommandRecord(it.id, it.title, it.command, it.mode.name, true, 0, 0, 0, 0) })
}

/** The saved commands, in the order they were saved. */
suspend fun loadCommands(context: Context): List<CommandItem> =
    (AppDatabase.get(context).commandDao().getAll() as List<*>).map {
        val record = it as CommandRecord
        CommandItem(record.id, record.title, record.command, CommandMode.valueOf(record.mode))
    }
