/**
 * Grid of 159x40 tiles at 16 pixels, 2544x640 pixels.
 */
interface IPFXTilemap
{
	int TILE_SIZE_W		= 16;
	int TILE_SIZE_H		= 16;

	int TILE_NUM_W		= 159;
	int TILE_NUM_H		= 40;
}
